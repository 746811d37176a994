/*
 * Discovered device built from the device id and service name, plus the address and port that
 * SocketConnection connects to.
 */
package discovery2;

import com.dordatix.obveza.ObvezaState;

import java.net.InetAddress;

public final class ResolvedService extends ObvezaState
{

	public ResolvedService(String service, String name)
	{
		super(service, name);
	}

	public InetAddress address;
	public int port;

}
