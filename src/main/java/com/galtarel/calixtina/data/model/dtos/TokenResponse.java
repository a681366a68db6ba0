package com.galtarel.calixtina.data.model.dtos;

/**
 * The answer of the JWT token validation: {"code": "...", "data": {"status": 200}} when the
 * token is valid.
 */
public class TokenResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
