/*
 * Reports a failed HTTP response, passing the status text as message and the status code as error
 * code to the add-in exception base, and keeping the raw response body.
 */
package net.norrano.model.engine.service.client;

import net.norrano.model.engine.plugin.PSModelEngineAddinException;

public class WebClientResponseException extends PSModelEngineAddinException {

	public WebClientResponseException(IWebClient webClient,int statusCode,String statusText,String responseBody) {
		super(webClient,statusText,statusCode);
		this.responseBody = responseBody;
	}
	
	private String responseBody = null;
	
	public int getStatusCode() {
		return this.getErrorCode();
	}
	
	public String getResponseBody() {
		return this.responseBody;
	}
}
