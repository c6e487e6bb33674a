// A stand-in for the native cws-jni library that serves one stream's raw frames over HTTP.
#include <jni.h>
#include <string.h>
#include <unistd.h>
#include <netinet/in.h>

#define F(c, n) JNIEXPORT void JNICALL Java_org_dorvotro_##c##_##n(JNIEnv *e, jobject o
#define hook(m) (*e)->CallVoidMethod(e, o, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, o), m, "()V"))

static int port, srv, cl[16], n;
static char path[256];

F(StreamServer, init), jint p, jstring v)
{
	port = p;
}

F(StreamServer, finalize))
{
}

F(StreamServer, start))
{
	struct sockaddr_in a = {AF_INET, htons(port)};
	srv = socket(AF_INET, SOCK_STREAM | SOCK_NONBLOCK, 0);
	setsockopt(srv, SOL_SOCKET, SO_REUSEADDR, &(int){1}, 4);
	bind(srv, (void *)&a, sizeof a);
	listen(srv, 8);
}

F(StreamServer, stop))
{
	close(srv);
}

F(StreamServer, addStreamNative), jobject s, jstring p)
{
	(*e)->GetStringUTFRegion(e, p, 0, (*e)->GetStringLength(e, p), memset(path, 0, 256));
}

F(StreamServer, removeStream), jstring p)
{
	path[0] = 0;
}

F(Stream, init), jstring s, jint w, jint h)
{
}

F(Stream, finalize))
{
}

F(Stream, sendFrame), jint w, jint h, jbyteArray a)
{
	int c, i;
	char g[300] = "GET ";
	strcat(strcat(g, path), " ");
	while ((c = accept(srv, 0, 0)) >= 0) {
		char r[512] = "";
		recv(c, r, 511, 0);
		if (n < 16 && !strncmp(r, g, strlen(g))) {
			send(c, "HTTP/1.0 200 OK\r\n\r\n", 19, MSG_NOSIGNAL);
			cl[n++] = c;
			if (n == 1)
				hook("streamStarted");
			hook("newStreamClient");
		} else
			close(c);
	}
	jbyte *b = (*e)->GetByteArrayElements(e, a, 0);
	for (i = 0; i < n; i++)
		if (send(cl[i], b, w * h * 3, MSG_NOSIGNAL) < 0) {
			close(cl[i]);
			cl[i--] = cl[--n];
			if (!n)
				hook("streamStopped");
		}
	(*e)->ReleaseByteArrayElements(e, a, b, JNI_ABORT);
}
