// Replacement for the publisher's gift-code service: kinds of gift.
package com.mt.act;

public enum GiftType { EXCHANGE_TYPE }
