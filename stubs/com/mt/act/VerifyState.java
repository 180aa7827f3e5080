// Replacement for the publisher's gift-code service: the answers to a code check.
package com.mt.act;

public enum VerifyState { CODE_VERIFY_SUCCESS, CODE_VERIFY_USERD, CODE_VERIFY_TIMEOUT, CODE_VERIFY_UNKOWN }
