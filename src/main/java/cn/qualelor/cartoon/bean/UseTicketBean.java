/*
 * Holds the plazaid and user_ticket ints; the fields are package-private, so same-package code can
 * bypass the accessors.
 */
package cn.qualelor.cartoon.bean;

public class UseTicketBean {
	int plazaid;
	int user_ticket;
	
	public int getPlazaid() {
		return plazaid;
	}
	public void setPlazaid(int plazaid) {
		this.plazaid = plazaid;
	}
	public int getUser_ticket() {
		return user_ticket;
	}
	public void setUser_ticket(int user_ticket) {
		this.user_ticket = user_ticket;
	}
	
	

}
