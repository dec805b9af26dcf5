/*
 * Serializable wrapper for one pay_ident string, set only through the constructor and exposed by
 * no accessor.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class PayIdent implements Serializable {

	private String pay_ident;

	public PayIdent(String pay_ident) {
		super();
		this.pay_ident = pay_ident;
	}

	
}
