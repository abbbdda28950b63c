/*
 * A mutable holder for one parsed billing reply, filled field by field through setters with no
 * checks; only status and message are exposed through getters.
 */
package com.obsatix.ane.function;

/**
 * The billing page's reply: status|requestId|Base64 message|amount of Mcoin|...|sign.
 */
public class ChargingResponse {
	/**
	 * The reply's first field; the payment test sends 1 with a success message.
	 */
	private int status;
	private String requestId;
	private String message;
	private int amountMcoin;
	private String signResult;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setAmountMcoin(int amountMcoin) {
		this.amountMcoin = amountMcoin;
	}

	public void setSignResult(String signResult) {
		this.signResult = signResult;
	}
}
