// Stand-in for the UC game SDK's callback (the SDK is outside this repository).
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
    void callback(int statuscode, T data);
}
