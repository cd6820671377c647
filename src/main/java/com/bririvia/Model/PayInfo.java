/*
 * Serializable payment period with an id and start and expiry date strings.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class PayInfo implements Serializable {
    public int id;
    public String start_date;
    public String expire_date;
}
