// Stand-in for the China Telecom billing SDK's result listener (the SDK is outside this repository).
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void paySuccess(Map params);

    void payFailed(Map params, int errorInt);

    void payCancel(Map params);
}
