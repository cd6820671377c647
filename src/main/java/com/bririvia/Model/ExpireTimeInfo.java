/*
 * Serializable pair of an expired flag and an expiry date string.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class ExpireTimeInfo implements Serializable {
    public boolean expire;
    public String expire_date;
}
