package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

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

}
