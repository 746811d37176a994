/*
 * Receives either the response or the IOException for a finished call.
 */
package network;

import java.io.IOException;

public interface Callback
{
  public void onResponse(Call call, Response response);
  public void onFailure(Call call, IOException e);
}
