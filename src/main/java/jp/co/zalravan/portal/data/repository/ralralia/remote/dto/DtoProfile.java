/*
 * Holds a profile's email, local identifier and ralraliaId, with ralraliaId read through
 * galleRioId.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.dto;

public class DtoProfile {
    private String email;
    private String localIdentifier;
    private String ralraliaId;

    public String getEmail() {
        return email;
    }

    public String getLocalIdentifier() {
        return localIdentifier;
    }

    public String galleRioId() {
        return ralraliaId;
    }
}
