/*
 * Unchecked exception built from a message alone, with no cause attached.
 */
package org.zalmerix.gfcmissions.client.rest;

public class GfcClientRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 5658768892751329326L;
	
	public GfcClientRuntimeException(String message) {
        super(message);
    }


}
