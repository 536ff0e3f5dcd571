// Stand-in for the UC pay SDK's answer (the SDK is outside this repository): type 101 is a pay answer
// whose data is the order JSON.
package cn.uc.paysdk.face.commons;

public class Response {
    private final int mType;
    private final String mData;
    private String mMessage;

    public Response(int type, String data) {
        mType = type;
        mData = data;
    }

    public int getType() {
        return mType;
    }

    public String getData() {
        return mData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
