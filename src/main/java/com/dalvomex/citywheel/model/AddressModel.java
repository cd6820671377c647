/*
 * Top-level response wrapper holding status, message and server time around the address result.
 */
package com.dalvomex.citywheel.model;

import java.io.Serializable;

public class AddressModel implements Serializable {
	public int Status;
	public String Msg;
	public String ServerTime;
	public AddressDtailsEntity Result;
}
