/*
 * Serves one stream, whose callbacks print lifecycle messages, at "/game" on port 8080, sends it
 * fifty zero-filled frames 100 ms apart, then removes it and stops the server.
 */
import org.dorvotro.*;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		Stream stream = new Stream("game", 4, 2)
		{
			public void streamStarted()
			{
				System.out.println("stream started");
			}
			public void newStreamClient()
			{
				System.out.println("new client");
			}
			public void streamStopped()
			{
				System.out.println("stream stopped");
			}
		};
		StreamServer server = new StreamServer(8080, "localhost");
		server.addStream(stream, "/game");
		server.start();
		for (int i = 0; i < 50; i++)
		{
			stream.sendFrame(4, 2, new byte[24]);
			// Fifty pauses of 100 ms spread the frames over roughly five seconds.
			Thread.sleep(100);
		}
		server.removeStream("/game");
		server.stop();
	}
}
