package com.dordatix.legacy.base.models.user;

import java.io.Serializable;

/**
 * The account-wide information of the "global_info" endpoint, kept as the state of its store. The
 * app stores the received value as a whole and reads none of its fields.
 */
public final class GlobalInfo implements Serializable {
}
