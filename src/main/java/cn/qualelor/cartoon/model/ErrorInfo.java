package cn.qualelor.cartoon.model;

/**
 * A plain holder for an error code, message and description, with no checks.
 */
public class ErrorInfo {
    private int errorCode;
    private String errorMessage;
    private String description;
    /**
     * @return errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }
    /**
     * @param errorCode
     *            errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    /**
     * @return errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }
    /**
     * @param errorMessage
     *            errorMessage to set
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    /**
     * @param description
     *            description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }
}
