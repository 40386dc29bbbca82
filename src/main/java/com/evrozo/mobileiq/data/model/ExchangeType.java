/*
 * Lists two exchanges, each pairing a numeric index with the string resource for its title;
 * fromIndex turns a stored index back into a constant.
 */
package com.evrozo.mobileiq.data.model;

import com.evrozo.mobileiq.R;

public enum ExchangeType {
    BORSA_TURKEY(0, R.string.str_exchange_turkey),
    BORSA_GEORGIA(1, R.string.str_exchange_georgia);

    /**
     * Any index other than 1 falls back to BORSA_TURKEY; for example, fromIndex(1) gives
     * BORSA_GEORGIA, while fromIndex(-1) and fromIndex(7) give BORSA_TURKEY.
     */
    public static ExchangeType fromIndex(int index) {
        switch (index) {
            case 1:
                return BORSA_GEORGIA;
            case 0:
            default:

                return BORSA_TURKEY;


        }
    }

    private int index;

    public int getIndex() {
        return index;
    }

    public  int getTitleResId(){
        return value;
    }
    private int value;
    ExchangeType(int index, int value) {
        this.value = value;
        this.index = index;
    }
}
