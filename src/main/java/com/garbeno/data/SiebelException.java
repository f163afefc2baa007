package com.garbeno.data;

import com.garbeno.common.common.CSSException;

/**
 * Siebel Exception class.
 */
public class SiebelException
    extends java.lang.Exception
{
    /**
     * Tag strings that toString uses to wrap each field.
     */
    private static String DMSG_END_TAG = "</DetailedMessage>";
    private static String DMSG_START_TAG = "<DetailedMessage>";
    private static String MAJOR_END_TAG = "</Major No.>";
    private static String MAJOR_START_TAG = "<Major No.>";
    private static String MINOR_END_TAG = "</Minor No.>";
    private static String MINOR_START_TAG = "<Minor No.>";
    private static String MSG_END_TAG = "</Message>";
    private static String MSG_START_TAG = "<Message>";
    /**
     * These defaults apply to every constructor. Both message fields start as Unknown, and the
     * setters never set them to null.
     */
    private int fieldMajorNumber = SiebelExceptionConstants.DEFAULT_EXCEPTION_MAJOR;
    private int fieldMinorNumber = SiebelExceptionConstants.DEFAULT_EXCEPTION_MINOR;
    private String fieldMessage = new String(SiebelExceptionConstants.SBL_DEF_MSG);
    private String fieldDetailMessage = new String(SiebelExceptionConstants.SBL_DEF_MSG);
    private CSSException cssException;

    /**
     * Constructs a SiebelException with the default major and minor numbers.
     */
    public SiebelException()
    {
        this.fieldMajorNumber = SiebelExceptionConstants.DEFAULT_EXCEPTION_MAJOR;
        this.fieldMinorNumber = SiebelExceptionConstants.DEFAULT_EXCEPTION_MINOR;
    }

    /**
     * Constructs a SiebelException with the given major and minor numbers.
     *
     * @param major
     * @param minor
     */
    public SiebelException(int major, int minor)
    {
        this.fieldMajorNumber = major;
        this.fieldMinorNumber = minor;
    }

    /**
     * Constructs a SiebelException with the given numbers and message.
     *
     * @param major
     * @param minor
     * @param mesage
     */
    public SiebelException(int major, int minor, String mesage)
    {
        this.fieldMajorNumber = major;
        this.fieldMinorNumber = minor;
        // A null message keeps the Unknown default.
        if (mesage != null)
            this.fieldMessage = mesage;
    }

    /**
     * Constructs a SiebelException with the given numbers, message and
     * detailed message.
     *
     * @param major
     * @param minor
     * @param mesage
     * @param detailMesage
     */
    public SiebelException(int major, int minor, String mesage, String detailMesage)
    {
        this.fieldMajorNumber = major;
        this.fieldMinorNumber = minor;
        if (mesage != null)
            this.fieldMessage = mesage;
        if (detailMesage != null)
            this.fieldDetailMessage = detailMesage;
    }

    /**
     * Constructs a SiebelException that wraps the given CSSException.
     *
     * @param cssException
     */
    public SiebelException(CSSException cssException)
    {
        // The codes and message are copied from the wrapped exception here. fieldDetailMessage
        // keeps its default, and getDetailedMessage returns the wrapped exception's text instead.
        this.cssException = cssException;
        this.fieldMajorNumber = cssException.getMajorCode();
        this.fieldMinorNumber = cssException.getErrorCode();
        this.fieldMessage = cssException.getErrorMessage();
    }

    /**
     * Returns the error code.
     *
     * @return               The error code of the wrapped CSSException, or
     *                       the minor number if there is none.
     */
    public int  getErrorCode()
    {
        if (this.cssException != null)
        {
            // The wrapped exception is read on every call, so setMinorNumber does not change this
            // result while an exception is wrapped.
            return (this.cssException.getErrorCode());
        }
        return (fieldMinorNumber);
    }

    /**
     * Retrieves a detailed message describing the exception.
     *
     * @return               The detailed message for the exception.
     */
    public String getDetailedMessage()
    {
        if (this.cssException != null)
        {
            return (this.cssException.toString());
        }
        return (this.fieldDetailMessage);
    }

    /**
     * Retrieves the error message of the exception.
     *
     * @return               The error message.
     */
    public String getErrorMessage()
    {
        return (this.fieldMessage);
    }

    /**
     * Retrieves the major code for this exception, which can help you determine
     *  the type of exception thrown.
     *
     * @return               The major code for the exception.
     */
    public int getMajorNumber()
    {
        return (this.fieldMajorNumber);
    }

    /**
     *  Returns the message value.
     */
    public String getMessage()
    {
        // Overrides Throwable.getMessage with the stored message, since no message is passed to
        // the superclass.
        return (this.fieldMessage);
    }

    /**
     * Retrieves the minor code for this exception. This code can help you
     *  determine the type of exception thrown.
     *
     * @return               The minor code for this exception.
     */
    public int getMinorNumber()
    {
        return (this.fieldMinorNumber);
    }

    /**
     * Sets the diagnostic message associated with this exception.
     *
     * @param  newVal            The diagnostic message associated with this
     *               exception.
     */
    public void setDetailMessage(String newVal)
    {
        // Null is ignored and the previous value is kept.
        if (newVal != null)
            this.fieldDetailMessage = newVal;
    }

    /**
     * Sets the major number value.
     *
     * @param  newVal            The code that represents the general category
     *               of exception.
     */
    public void setMajorNumber(int newVal)
    {
        this.fieldMajorNumber = newVal;
    }

    /**
     * Sets the exception message string.
     *
     * @param  newVal            The exception message.
     */
    public void setMessage(String newVal)
    {
        if (newVal != null)
            this.fieldMessage = newVal;
    }

    /**
     * Sets the minor number value.
     *
     * @param  newVal            The code that represents the specific error.
     *
     */
    public void setMinorNumber(int newVal)
    {
        this.fieldMinorNumber = newVal;
    }

    /**
     * Returns a string representation of the SiebelException.
     *
     * @return               The string representation of the SiebelException.
     */
    public String toString()
    {
        if (this.cssException != null)
        {
            // With more than one error, the wrapped exception's text is appended just before the
            // closing tag.
            if (cssException.getErrorCount() > 1)
            {
                return
                    SiebelExceptionConstants.BeginExpTag + "\n" + MAJOR_START_TAG +
                    this.fieldMajorNumber + MAJOR_END_TAG + MINOR_START_TAG +
                    this.fieldMinorNumber + MINOR_END_TAG + MSG_START_TAG +
                    this.fieldMessage + MSG_END_TAG + DMSG_START_TAG +
                    this.fieldDetailMessage + DMSG_END_TAG + "\n" +
                    this.cssException + SiebelExceptionConstants.EndExpTag;
            }
            return
                SiebelExceptionConstants.BeginExpTag + "\n" + MAJOR_START_TAG +
                this.fieldMajorNumber + MAJOR_END_TAG + MINOR_START_TAG +
                this.fieldMinorNumber + MINOR_END_TAG + MSG_START_TAG +
                this.fieldMessage + MSG_END_TAG + DMSG_START_TAG +
                this.fieldDetailMessage + DMSG_END_TAG + "\n" +
                SiebelExceptionConstants.EndExpTag;
        }
        // With the defaults this gives <Exception>, a newline, <Major No.>4096</Major No.><Minor
        // No.>0</Minor No.><Message>Unknown</Message><DetailedMessage>Unknown</DetailedMessage>, a
        // newline, and then </Exception>.
        return
            SiebelExceptionConstants.BeginExpTag + "\n" + MAJOR_START_TAG +
            this.fieldMajorNumber + MAJOR_END_TAG + MINOR_START_TAG +
            this.fieldMinorNumber + MINOR_END_TAG + MSG_START_TAG +
            this.fieldMessage + MSG_END_TAG + DMSG_START_TAG +
            this.fieldDetailMessage + DMSG_END_TAG + "\n" +
            SiebelExceptionConstants.EndExpTag;
    }

}
