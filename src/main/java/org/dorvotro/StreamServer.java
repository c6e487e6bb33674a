/*
 * Java front end for a native streaming server: the constructor passes the port and virtual host
 * name to native init, then start, stop, addStream and removeStream forward to native code, with
 * each stream registered under a path.
 */
package org.dorvotro;

import java.util.HashMap;

public class StreamServer
{
	private int http_port;
	private String vhost_name;

	private static boolean cws_initialized = false;

    static {
        // Loading the library in the static initializer lets the native methods resolve before any
        // instance is built.
        System.loadLibrary("cws-jni");
    }

    private long server_cptr;

    private native void init(int port, String vhost_name);
    protected native void finalize();
    public native void start();
    public native void stop();
    public native void removeStream(String streampath);
    private native void addStreamNative(Stream stream, String streampath);

    public void addStream(Stream stream, String streampath) throws Exception
    {
        addStreamNative(stream, streampath);
    }

    private HashMap<Stream, Integer> streamRefCounts = new HashMap<>();

	public StreamServer(int port, String vhostname) throws Exception
	{
		init(port, vhostname);
	}
}
