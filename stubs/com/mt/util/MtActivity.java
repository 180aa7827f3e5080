// Small working replacement for the publisher's gift-code service, which can't be had: it checks
// codes against its own table and keeps the codes already redeemed in the app's preferences.
package com.mt.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.mt.act.Gift;
import com.mt.act.GiftType;
import com.mt.act.Prop;
import com.mt.act.VerifyCodeCallBack;
import com.mt.act.VerifyState;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MtActivity {
    private static final class Entry {
        final GiftType type;
        final LocalDate expires;
        final Gift gift;

        Entry(GiftType type, String expires, Gift gift) {
            this.type = type;
            this.expires = LocalDate.parse(expires);
            this.gift = gift;
        }
    }

    private static final Map<String, Entry> CODES = new HashMap<>();

    static {
        CODES.put("CATFISH100", new Entry(GiftType.EXCHANGE_TYPE, "2099-12-31", new Gift(1, "小鱼干礼包", new Prop("fish", 100))));
        CODES.put("CATCOIN500", new Entry(GiftType.EXCHANGE_TYPE, "2099-12-31", new Gift(2, "金币礼包", new Prop("coin", 500))));
        CODES.put("CATDUO2", new Entry(GiftType.EXCHANGE_TYPE, "2099-12-31", new Gift(3, "双份礼包", new Prop("fish", 10), new Prop("coin", 10))));
        CODES.put("CATOLD2020", new Entry(GiftType.EXCHANGE_TYPE, "2020-12-31", new Gift(4, "旧年礼包", new Prop("coin", 50))));
    }

    public static ArrayList<Gift> getGiftByType(GiftType type) {
        ArrayList<Gift> gifts = new ArrayList<>();
        for (Entry entry : CODES.values()) {
            if (entry.type == type) gifts.add(entry.gift);
        }
        return gifts;
    }

    public static void verifyExchangeCode(final Activity activity, final String code, final VerifyCodeCallBack callback) {
        activity.runOnUiThread(() -> {
            Entry entry = CODES.get(code);
            SharedPreferences redeemed = activity.getSharedPreferences("mt_redeemed_codes", Activity.MODE_PRIVATE);
            if (entry == null) {
                callback.verifyResult(VerifyState.CODE_VERIFY_UNKOWN, null);
            } else if (LocalDate.now().isAfter(entry.expires)) {
                callback.verifyResult(VerifyState.CODE_VERIFY_TIMEOUT, entry.gift);
            } else if (redeemed.getBoolean(code, false)) {
                callback.verifyResult(VerifyState.CODE_VERIFY_USERD, entry.gift);
            } else {
                redeemed.edit().putBoolean(code, true).apply();
                callback.verifyResult(VerifyState.CODE_VERIFY_SUCCESS, entry.gift);
            }
        });
    }
}
