package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

import retrofit.RetrofitError;

public class ErrorResponse {

    private String Message;

    /**
     * @return The Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     * @param Message The Message
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Reads the error's body as an ErrorResponse. Gives null when there is no body, or when the
     * body is not one, such as an HTML error page.
     */
    public static ErrorResponse fromError(RetrofitError error) {
        try {
            // getBodyAs returns Object, hence the cast. A conversion failure surfaces as a
            // RuntimeException and is caught below.
            return (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

}
