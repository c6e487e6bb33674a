J = $(dir $(realpath $(shell which javac)))../include
R = java -Djava.library.path=out -cp out Example

build:
	javac -d out src/main/java/org/dorvotro/*.java example/*.java
	cc -shared -fPIC -I$(J) -I$(J)/linux stubs/*.c -o out/libcws-jni.so

run: build
	$(R)

test: build
	$(R) >out/log & sleep 1; curl -s -m 1 localhost:8080/game >out/got; wait
	test -s out/got
	printf 'stream started\nnew client\nstream stopped\n' | cmp out/log
