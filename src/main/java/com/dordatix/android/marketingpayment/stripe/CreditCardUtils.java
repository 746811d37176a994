package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.stripe.android.CardUtils;
import com.stripe.android.model.CardBrand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card number helpers for the payment form: the brand of the number typed so far, where the
 * grouping spaces go, how long the field may be with its spaces, and the brand icon. The text may
 * already hold spaces; only its digits count.
 */
public class CreditCardUtils {

    /**
     * The brand of the number typed so far, or null while it matches no known brand.
     */
    public CardBrand getCardType(String text) {
        CardBrand brand = CardBrand.Companion.fromCardNumber(digitsOf(text));
        return brand == CardBrand.Unknown ? null : brand;
    }

    /**
     * Digit counts after which a space is shown: 4-6-5 for American Express, 4-6-4 for 14-digit
     * Diners Club numbers, groups of four otherwise.
     */
    public List<Integer> getSpacePositions(String text) {
        int maxDigits = maxDigits(text);
        CardBrand brand = getCardType(text);
        if (brand == CardBrand.AmericanExpress || (brand == CardBrand.DinersClub && maxDigits == 14)) {
            return Arrays.asList(4, 10);
        }
        List<Integer> positions = new ArrayList<>();
        for (int position = 4; position < maxDigits; position += 4) {
            positions.add(position);
        }
        return positions;
    }

    /**
     * Length of the longest number of the brand, spaces included.
     */
    public int getDigitsLength(String text) {
        return maxDigits(text) + getSpacePositions(text).size();
    }

    public int countDigits(String text) {
        return digitsOf(text).length();
    }

    /**
     * The brand icon, or null while the brand is unknown.
     */
    public Drawable getDrawableForCard(String text, Context context) {
        CardBrand brand = getCardType(text);
        return brand == null ? null : ContextCompat.getDrawable(context, brand.getIcon());
    }

    /**
     * True when the number is of a known brand, has a length that brand allows and passes the
     * Luhn check.
     */
    public boolean isNumberValid(String number) {
        CardBrand brand = getCardType(number);
        String digits = digitsOf(number);
        return brand != null && brand.isValidCardNumberLength(digits) && CardUtils.INSTANCE.isValidLuhnNumber(digits);
    }

    /**
     * True when the code has a length the brand of the number allows (3 or 4 digits while the
     * brand is unknown).
     */
    public boolean isCvvValid(String number, String cvv) {
        if (cvv == null || cvv.length() != digitsOf(cvv).length()) {
            return false;
        }
        CardBrand brand = getCardType(number);
        return brand == null ? cvv.length() == 3 || cvv.length() == 4 : brand.isValidCvc(cvv);
    }

    private static int maxDigits(String text) {
        String digits = digitsOf(text);
        return CardBrand.Companion.fromCardNumber(digits).getMaxLengthForCardNumber(digits);
    }

    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
        }
        return digits.toString();
    }
}
