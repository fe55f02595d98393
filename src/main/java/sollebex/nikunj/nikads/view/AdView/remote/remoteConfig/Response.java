/*
 * Top-level Gson model for the remote configuration JSON. Its remoteData key holds the RemoteData
 * object, which stays null when the key is absent.
 */
package sollebex.nikunj.nikads.view.AdView.remote.remoteConfig;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Response{

	@SerializedName("remoteData")
	private RemoteData remoteData;

	public RemoteData getRemoteData(){
		return remoteData;
	}

	public void setRemoteData(RemoteData remoteData) {
		this.remoteData = remoteData;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"remoteData = '" + remoteData + '\'' +
			"}";
		}
}
