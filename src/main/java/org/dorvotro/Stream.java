package org.dorvotro;

public class Stream
{
	/**
	 * Never assigned in Java; only native code can set these, so keep their names and types
	 * unchanged.
	 */
	private long stream_cptr;
	private long streamref_cptr;

	static {
		System.loadLibrary("cws-jni");
	}

	private native void init(String streamname, int w, int h);
	protected native void finalize();
	public native void sendFrame(int w, int h, byte[] bgr24);

	public Stream(String streamname, int w, int h) {
	    init(streamname, w, h);
	}

	public void streamStarted()
	{
		// java code to be run when a stream starts

	}

	public void streamStopped()
	{
		// java code to be run when a stream stops

	}

	public void newStreamClient()
	{
		// optional java code to run when a new client connects

	}

}
