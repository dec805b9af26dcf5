/*
 * IOException carrying a numeric code and an error text, with the text kept in its own field and
 * read through getErrorMessage.
 */
package cn.qualelor.cartoon.update;

import java.io.IOException;

public class UpdateException extends IOException {

    private int code;
    private String message;

    public UpdateException(int code,String messge){
        this.code = code;
        this.message = messge;
    }

    public int getCode(){
        return this.code;
    }

    public String getErrorMessage() {
        return message;
    }
}
