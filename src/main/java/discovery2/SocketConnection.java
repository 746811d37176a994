/*
 * TCP link to a resolved service. open connects on the background executor and starts a reader
 * thread that delivers incoming chunks. process writes and flushes on the caller's thread. close
 * stops the reader, closes the socket, joins the thread and calls complete. Failures report -1 for
 * open, -2 for write and -3 for read.
 */
package discovery2;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaOperation;
import com.dordatix.obveza.ObvezaState;

import com.dordatix.dispatch.android.Dispatch;

public final class SocketConnection extends ObvezaOperation<discovery2.ResolvedService> 
{

	public SocketConnection(ObvezaState service)
	{
		super((ResolvedService) service);
	}

	@Override
	public final void open()
	{ 
		Dispatch.background.execute(new Runnable() 
		{
			@Override
			public final void run() 
			{
				try 
				{
					// The blocking connect runs on the background executor rather than the
					// caller's thread.
					socket = new java.net.Socket(target.address, target.port);
					output = new java.io.BufferedOutputStream(socket.getOutputStream());
					reader = new ReaderThread(new java.io.BufferedInputStream(socket.getInputStream()));
					reader.start();
					// Marks an open link; close only tears down while this is set.
					done = true;
					if (listener != null) listener.onCancel();
				} 
				catch (java.io.IOException e) 
				{
					fail(-1);
				}
			}
		});
	}

	@Override
	public final void close() 
	{
		if (done)
		{ 
			// Cleared first so that any repeated close, including the reader's own, does nothing.
			done = false;
			Dispatch.background.execute(new Runnable() 
			{
				@Override
				public final void run()
				{
					try
					{
						try
						{
							// Cleared before the socket closes, so the read that the close
							// interrupts takes the quiet branch instead of reporting -3.
							if (reader != null) reader.running = false;
							if (socket != null)
							{
								try
								{
									if (!socket.isClosed()) socket.close();
								} 
								catch (java.io.IOException e) 
								{
									Logger.error(e);
								}
								finally
								{
									socket = null;
								}
							}
							if (reader != null)
							{
								try
								{
									// Waits for the reader to exit before complete() is called.
									reader.join();
								}
								catch (java.lang.Exception e)
								{
									Logger.error(e);
								}
								finally
								{
									reader = null;
								}
							}
						}
						catch (java.lang.Exception e)
						{
							Logger.error(e);
						}
						finally
						{
							reader = null;
							socket = null;
							output = null;
						}
						complete();
					}
					catch (java.lang.Throwable th)
					{
						reader = null;
						socket = null;
						output = null;
						throw th;
					}
				}
			});
		}
	}

	@Override
	public final boolean process(byte[] data)
	{
		try
		{
			output.write(data);
			output.flush();
			return true;
		}
		catch (java.io.IOException e)
		{
			// A write or flush failure reports -2, and the caller gets false.
			fail(-2);
			return false;
		}
	}

	public java.io.BufferedOutputStream output;
	public java.net.Socket socket;
	public ReaderThread reader;

	public final class ReaderThread extends Thread
	{

		public ReaderThread(java.io.BufferedInputStream input) 
		{
			this.input = input;
		}

		@Override
		public final void run()
		{
			while (running)
			{
				// A read of 10 bytes delivers a copied 10-byte array, never the whole 996-byte
				// buffer.
				byte[] buffer = new byte[996];
				int length;
				try 
				{
					length = input.read(buffer);
					if (length == -1)
					{
						// End of stream from the peer triggers this connection's own close.
						close();
						return;
					}
					if (length > 0) deliver(java.util.Arrays.copyOfRange(buffer, 0, length));
				} 
				catch (java.io.IOException e)
				{
					if (running) fail(-3);
					else close();
				} 
			}
		}

		public boolean running = true;
		public final java.io.InputStream input;

	}

}
