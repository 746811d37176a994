/*
 * Holds JWT claims in an insertion-ordered map and renders them as JSON text. The constructor
 * copies the given entries. getAudience reads the aud claim as a list of strings, and toString
 * reuses it to write aud as a bare string or an array, turning Date values into epoch seconds.
 * Equality and hashing depend only on the map's contents.
 */
package app.jwt;

import com.nimbusds.jose.util.JSONArrayUtils;
import com.nimbusds.jose.util.JSONObjectUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class JwtClaims implements Serializable {
    /**
     * The seven registered claim names (iss, sub, aud, exp, nbf, iat, jti), wrapped so callers
     * cannot change the set.
     */
    public static final Set<String> REGISTERED_CLAIM_NAMES;
    public final LinkedHashMap claims;

    static {
        HashSet hashSet = new HashSet();
        hashSet.add("iss");
        hashSet.add("sub");
        hashSet.add("aud");
        hashSet.add("exp");
        hashSet.add("nbf");
        hashSet.add("iat");
        hashSet.add("jti");
        REGISTERED_CLAIM_NAMES = Collections.unmodifiableSet(hashSet);
    }

    public JwtClaims(LinkedHashMap linkedHashMap) {
        // Entries are copied into a fresh map, so later puts or removes on the argument do not
        // reach this object; the values themselves are shared.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        this.claims = linkedHashMap2;
        linkedHashMap2.putAll(linkedHashMap);
    }

    public final List getAudience() throws ParseException {
        LinkedHashMap linkedHashMap = this.claims;
        // An absent aud and an aud mapped to null both give null rather than an empty list.
        if (linkedHashMap.get("aud") == null) {
            return null;
        }
        try {
            // A non-list aud, such as the plain string "a", fails this cast and surfaces as the
            // outer ParseException.
            List jSONArray = (List) linkedHashMap.get("aud");
            String[] strArr = new String[jSONArray.size()];
            for (int i = 0; i < strArr.length; i++) {
                try {
                    // Each element must be a String: ["a", 5] fails at index 1 with the inner
                    // ParseException, at offset 0.
                    strArr[i] = (String) jSONArray.get(i);
                } catch (ClassCastException e) {
                    throw new ParseException("The aud claim is not a list / JSON array of strings", 0);
                }
            }
            if (strArr == null) {
                return null;
            }
            return Collections.unmodifiableList(Arrays.asList(strArr));
        } catch (ClassCastException e) {
            throw new ParseException("The aud claim is not a list / JSON array", 0);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JwtClaims)) {
            return false;
        }
        return Objects.equals(this.claims, ((JwtClaims) obj).claims);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.claims);
    }

    @Override
    public final String toString() {
        List emptyList;
        Map newJSONObject = JSONObjectUtils.newJSONObject();
        LinkedHashMap linkedHashMap = this.claims;
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            // Dates are checked before the aud branch and become whole seconds; for example, a
            // Date of 1999 ms is written as 1, because integer division truncates.
            if (entry.getValue() instanceof Date) {
                newJSONObject.put(entry.getKey(), Long.valueOf(((Date) entry.getValue()).getTime() / 1000));
            } else {
                if ("aud".equals(entry.getKey())) {
                    Object obj = linkedHashMap.get("aud");
                    // A plain string aud is accepted here, although getAudience would reject it.
                    if (obj instanceof String) {
                        emptyList = Collections.singletonList((String) obj);
                    } else {
                        List list = null;
                        try {
                            list = getAudience();
                        } catch (ParseException e) {
                            // a malformed audience is written as an empty list
                        }
                        if (list == null) {
                            emptyList = Collections.emptyList();
                        } else {
                            emptyList = list;
                        }
                    }
                    // An empty or unreadable audience leaves aud out of the JSON entirely; one
                    // value is written as a bare string, two or more as an array.
                    if (!(emptyList == null || emptyList.isEmpty())) {
                        if (emptyList.size() == 1) {
                            newJSONObject.put("aud", emptyList.get(0));
                        } else {
                            List newJSONArray = JSONArrayUtils.newJSONArray();
                            newJSONArray.addAll(emptyList);
                            newJSONObject.put("aud", newJSONArray);
                        }
                    }
                } else if (entry.getValue() != null) {
                    // Any other claim whose value is null is skipped, so null claims never appear
                    // in the output.
                    newJSONObject.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return JSONObjectUtils.toJSONString(newJSONObject);
    }

    public JwtClaims() {
        throw null;
    }
}
