// Replacement for the publisher's gift-code service: where a code check answers.
package com.mt.act;

public interface VerifyCodeCallBack {
    void verifyResult(VerifyState verifyState, Gift gift);
}
