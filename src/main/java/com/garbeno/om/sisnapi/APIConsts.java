/*
 * Holds the numeric codes and fixed values shared by the protocol classes. Nested interfaces group
 * the message, request, error, notification, argument, translation and RPC codes, and the
 * top-level fields give the transport, service, encryption and header constants. Every field of an
 * interface is implicitly public, static and final, so callers read them by path, as ACK does with
 * APIConsts.RequestType.TypeHello. CompressionType and SendFlag refer to the SIS_CRYPT_* fields by
 * simple name, so changing those fields changes them too.
 */
package com.garbeno.om.sisnapi;

/**
 * The {@code APIConsts} interface declares constant fields used by the SISNAPI protocol,
 * such as message types, request types, argument types and RPC codes.
 */
public interface APIConsts {

	/**
     * Contains constant fields that represent OM message types.
     */
	public static interface MessageType {
        /**
         * MessageType uses each value from 1 to 6 exactly once, with TypeNAK2 holding 4 between
         * TypeACK and TypeNAK.
         */
        static final int TypeNAK2 = 4;

        static final int TypeRequest = 1;
        static final int TypeACK = 2;
        static final int TypeNAK = 3;
        static final int TypeSISNotify = 5;
        static final int TypeSISASYNCNotify = 6;
    }

	/**
	 * Contains constant fields that represent request types.
	 *
	 */
    public static interface RequestType {
        /**
         * ACK.isValidType accepts exactly these seven values, and ACK.getRequestTypeName uses them
         * as switch case labels, returning "Unknown" for anything else. A new request type needs
         * both methods updated, and two of these constants sharing a value would not compile in
         * that switch.
         */
        static final int TypeNSReadKey = 602;

        static final int TypeHello = 101;
        static final int TypeLogon = 102;
        static final int TypeLogoff = 103;

        static final int TypeOMRPC = 401;

        static final int TypeSSMHello = 1101;
        static final int TypeSSMClose = 1102;
    }

    /**
     * Contains constant fields that represent error types.
     */
    public static interface ErrorType {
        static final int TypeObjmgr = 4;
        static final int TypeDbGeneric = 3;
        static final int TypeDbNative = 2;
        static final int TypeSISM = 1;
        static final int TypeInternal = 0;
    }

    /**
     * Contains constant fields that represent SIS subtype notification types.
     */
    public static interface SISNotifySubtype {
        static final int TypeErrInfo = 2;
        static final int TypeSCFError = 1;
        static final int TypeNone = 0;
    }


    /**
     * SisMsgStateNone is 0, so an int field that was never assigned reads as the None state.
     */
    public static interface SISMsgState {
        static final int SisMsgStateDecode = 2;
        static final int SisMsgStateNone = 0;
        static final int SisMsgStateRaw = 1;
    }


    /**
     * TypePKWare4K, TypePKWare2K and TypePKWare1K take 4, 2 and 1 from the SIS_CRYPT_* fields, and
     * their bitwise OR, 4 | 2 | 1, is 7, the value of TypePKWare. TypeAll, 23, equals TypeZLIB |
     * TypePKWare, that is 16 | 7.
     */
    public static interface CompressionType {
        static final int TypePKWare = 7;
        static final int TypeNone = 0;
        static final int TypeAll = 23;
        /**
         * Editing SIS_CRYPT_RSABSAFE128, SIS_CRYPT_RSABSAFE or SIS_CRYPT_MSCRYPTO also changes
         * these three values, and the last two also feed SendFlag.
         */
        static final int TypePKWare4K = SIS_CRYPT_RSABSAFE128;
        static final int TypePKWare2K = SIS_CRYPT_RSABSAFE;
        static final int TypePKWare1K = SIS_CRYPT_MSCRYPTO;
        static final int TypeZLIB = 16;
    }

    /**
     * Through the aliases, SIS_SEND_NOCOMPRESS is 2 and SIS_SEND_INTHECLEAR is 1. SIS_SEND_ALL, 3,
     * is their bitwise OR, and SIS_SEND_DEFAULT is 0 through SIS_CRYPT_NONE, so it has neither
     * bit.
     */
    public static interface SendFlag {
        static final int SIS_SEND_NOCOMPRESS = SIS_CRYPT_RSABSAFE;
        static final int SIS_SEND_INTHECLEAR = SIS_CRYPT_MSCRYPTO;
        static final int SIS_SEND_ALL = 3;
        static final int SIS_SEND_DEFAULT = SIS_CRYPT_NONE;
    }


    /**
     * Seven codes run consecutively from 101 to 107, and TypeRequestNotify at 201 is the only one
     * outside that run.
     */
    public static interface SISNotifyType{
        static final int TypeInternalASCII = 107;
        static final int TypeInternal = 106;
        static final int TypeSession = 105;
        static final int TypeProtocol = 104;
        static final int TypeTimeOut = 103;
        static final int TypeShutdown = 102;
        static final int TypeNoAccept = 101;
        static final int TypeRequestNotify = 201;
    }


    public static interface ObjType {
        static final int TypeBusComp = 2;
        static final int TypeBusObj = 1;
        static final int TypeNone = 0;
    }


	/**
	 * ArgSpec writes these codes as bare literals instead of by name: 1 TypeString, 2 TypeInt, 4
	 * TypeBlob, 5 TypeBusObjId, 6 TypeBusCompId, 7 TypeObjList, 8 TypeFldList, 9 TypeValList, 10
	 * TypeNotifyList, 11 TypeArgList and 12 TypeServiceId. Changing a value here leaves ArgSpec
	 * unchanged, so the two would then disagree.
	 */
	public static interface ArgType {
        static final int TypeFldList = 8;
        static final int TypeArgList = 11;
        /**
         * ArgSpec rejects TypeVoid and TypeDouble both when encoding and when decoding, and
         * rejects TypeNotifyList only when encoding.
         */
        static final int TypeDouble = 3;
        static final int TypeVoid = 0;
        static final int TypeString = 1;
        static final int TypeObjList = 7;
        static final int TypeServiceId = 12;
        static final int TypeValList = 9;
        static final int TypeBusCompId = 6;
        static final int TypeInt = 2;
        static final int TypeNotifyList = 10;
        static final int TypeBlob = 4;
        static final int TypeBusObjId = 5;
    }


    public static interface TranslationType {
        static final int TranslationAscii = 2;
        static final int TranslationNotSet = 0;
        static final int TranslationNone = 1;
        static final int TranslationUNCUTF8 = 4;
        static final int TranslationUNCUCS2 = 3;
    }


	/**
	 * NotifyType uses each value from 0 to 23 exactly once, in no numeric order, so a new code
	 * needs 24 or higher to avoid a collision.
	 */
	public static interface NotifyType {
        static final int TypeDeleteRecord = 2;
        static final int TypeNewRecordDataWS = 17;
        static final int TypeNewSelection = 19;
        static final int TypeGeneric = 6;
        static final int TypeNewRecordData = 16;
        static final int TypeDelWSRow = 3;
        static final int TypeNewSelIds = 20;
        static final int TypeBeginQuery = 0;
        static final int TypeNewData = 12;
        static final int TypeChangeSelection = 1;
        static final int TypeNewQuerySpec = 18;
        static final int TypeNewFieldList = 14;
        static final int TypeStateChange = 23;
        static final int TypeNewDataWS = 13;
        static final int TypeNewActiveFieldList = 10;
        static final int TypeEndQuery = 4;
        static final int TypeExecute = 5;
        static final int TypeNewActiveField = 9;
        static final int TypeInfo = 7;
        static final int TypeScrollData = 21;
        static final int TypeNewRecord = 15;
        static final int TypeInsertWSRow = 8;
        static final int TypeSelModeChange = 22;
        static final int TypeNewActiveRow = 11;
    }



    /**
     * Joining SBL_PROTOCOL and SBL_PROTO_SLASH gives the scheme name followed by the "://"
     * separator, as at the start of a URL.
     */
    public static final String SBL_PROTOCOL = "siebel";

    public static final String SBL_PROTO_SLASH = "://";

    public static final int WORDSIZE = 4;

    /**
     * The SIS_COMM_* transport codes use 0 to 6 once each, and SIS_COMM_LAST repeats 6, the value
     * of the highest, SIS_COMM_TLS.
     */
    public static final int SIS_COMM_UNSPEC = 0;

    public static final int SIS_COMM_TCPIP = 1;

    public static final int SIS_COMM_NETBIOS = 2;

    public static final int SIS_COMM_HTTP = 3;

    public static final int SIS_COMM_SSL = 4;

    public static final int SIS_COMM_FTP = 5;

    public static final int SIS_COMM_TLS = 6;

    /**
     * Default ports are given only for TCP/IP, HTTP and FTP; 80 and 21 are the standard HTTP and
     * FTP ports.
     */
    public static final int SIS_DFLT_TCPIP_PORT = 2320;

    public static final int SIS_DFLT_HTTP_PORT = 80;

    public static final int SIS_DFLT_FTP_PORT = 21;

    /**
     * Each SIS_SERVICE_* value is 1 shifted left by the matching SIS_SVC_* index below. For
     * example, SIS_SERVICE_OBJMGR is 1 << SIS_SVC_OBJMGR, which is 1 << 2, or 4, so services
     * combine as separate bits.
     */
    public static final int SIS_SERVICE_UNSPEC = 0;

    public static final int SIS_SERVICE_RAWSQL = 1;

    public static final int SIS_SERVICE_FILEXFER = 2;

    public static final int SIS_SERVICE_OBJMGR = 4;

    public static final int SIS_SERVICE_SMI = 8;

    public static final int SIS_SERVICE_NAMES = 16;

    public static final int SIS_SERVICE_SME = 32;

    /**
     * 63 is 1 | 2 | 4 | 8 | 16 | 32, the OR of all six service bits. A seventh service at 64 would
     * not be included unless this value also changes.
     */
    public static final int SIS_SERVICE_ALL = 63;

    public static final int SisnsiomVersion = 203;

    public static final int ProtocolVersion = 0x20005;

    /**
     * 48 equals SISExtHeaderSize, 36, plus SISGenHeaderSize, 12. The three are separate literals,
     * so editing one leaves the others unchanged.
     */
    public static final int SISHeaderSize = 48;

    public static final int SISExtHeaderSize = 36;

    public static final int SISGenHeaderSize = 12;

    public static final int SIS_GENHDR_VERSION = 1;

    public static final int SIS_CRYPT_NONE = 0;

    public static final int SIS_CRYPT_MSCRYPTO = 1;

    /**
     * MSCRYPTO40 and RSABSAFE56 share the values 1 and 2 with MSCRYPTO and RSABSAFE, so a switch
     * cannot list both names of a pair as separate cases.
     */
    public static final int SIS_CRYPT_MSCRYPTO40 = SIS_CRYPT_MSCRYPTO;

    public static final int SIS_CRYPT_RSABSAFE = 2;

    public static final int SIS_CRYPT_RSABSAFE56 = SIS_CRYPT_RSABSAFE;

    public static final int SIS_CRYPT_MSCRYPTO128 = 3;

    public static final int SIS_CRYPT_RSABSAFE128 = 4;

    public static final int SIS_CRYPT_LAST = 2;

    public static final int SIS_COMM_LAST = 6;

    /**
     * The SIS_SVC_* values are zero-based indices from 0 to 5, one for each service, and
     * SIS_SVC_LAST repeats 5, the index of SIS_SVC_SME.
     */
    public static final int SIS_SVC_RAWSQL = 0;

    public static final int SIS_SVC_FILEXFER = 1;

    public static final int SIS_SVC_OBJMGR = 2;

    public static final int SIS_SVC_SMI = 3;

    public static final int SIS_SVC_NAMES = 4;

    public static final int SIS_SVC_SME = 5;

    public static final int SIS_SVC_LAST = 5;

    public static final int CON_STR_TOK_COUNT = 7;

    /**
     * 6 matches the highest MessageType value, TypeSISASYNCNotify.
     */
    public static final int SIS_LAST_MSG = 6;

    public static final int MIN_COMPRESS_SIZE = 100;

	/**
     * Contains constant fields that represent remote procedure call (RPC) codes.
     */
	public static interface RPCCode
    {


		   /**
		    * RPC codes fall into numeric ranges by name prefix. The unprefixed codes take 1 to 18,
		    * CodeBC* take 200 to 213 and 300 to 354, CodeBO* take 400 to 411, CodeMod* take 500 to
		    * 512, CodeSrvc* take 600 to 603 and CodeEl* take 700 to 703. The declaration order is
		    * not numeric, so scan the whole range for a free value before adding a code.
		    */
		   static final int CodeModGetFindDefs = 500;

        static final int CodeModInitStartupState = 501;

        static final int CodeModInitSchemaVer = 502;

        static final int CodeModGetLOVNameVal = 503;

        static final int CodeModGetPositions = 504;

        static final int CodeModGetServerVersion = 505;

        static final int CodeModInvokeMethod = 506;

        static final int CodeModInvokeServiceMethod = 507;

        static final int CodeModSavePrefs = 508;

        static final int CodeModSetPositionIndex = 509;

        static final int CodeModWaitForSrvcEvent = 510;

        static final int CodeModSetPosId = 511;

        static final int CodeModSetPosName = 512;

        /**
         * The CodeEl* range, 700 to 703, is full, like the CodeMod* range 500 to 512 above.
         */
        static final int CodeElGetShareGlobal = 700;

        static final int CodeElSetShareGlobal = 701;

        static final int CodeElGetProfileAttr = 702;

        static final int CodeElSetProfileAttr = 703;

        static final int CodeGetObject = 1;

        static final int CodeGetObjectDef = 2;

        static final int CodeBeginSetupView = 3;

        static final int CodeEndSetupView = 4;

        static final int CodeGetService = 5;

        static final int CodeGetCurrencyData = 6;

        static final int CodeGetCurrencyCode = 7;

        static final int CodeGetExchangeRate = 8;

        static final int CodeGetPhoneFormats = 9;

        static final int CodeGetTimeZones = 10;

        static final int CodeGetFile = 11;

        static final int CodePutFile = 12;

        static final int CodeGetSession = 13;

        static final int CodePutSession = 14;

        static final int CodeTrace = 15;

        static final int CodeTraceOff = 16;

        static final int CodeTraceOn = 17;

        static final int CodeSessDetach = 18;

        static final int CodeSrvcInvokeMethod = 603;

        static final int CodeSrvcSetBusComp = 601;

        static final int CodeSrvcStart = 602;

        static final int CodeSrvcRelService = 600;

        static final int CodeBOSetContext = 410;

        static final int CodeBOSetNamedQuery = 411;

        static final int CodeBOGetQuerySpec = 406;

        static final int CodeBOGetNamedQuery = 405;

        static final int CodeBOGetAdminMode = 404;

        static final int CodeBOExecNamedQuery = 402;

        static final int CodeBOBuildQueryList = 400;

        static final int CodeBORelBusObj = 403;

        static final int CodeBOCreateBookmark = 401;

        static final int CodeBOResetPosition= 409;

        static final int CodeBOGotoBookmark= 407;

        static final int CodeBOResetBusObj = 408;

        /**
         * In the 300 to 354 CodeBC* range, only 313, 314 and 340 are not assigned. The 200 to 213
         * range is full.
         */
        static final int CodeBCAssociate = 301;

        static final int CodeBCAssociateSelection = 302;

        static final int CodeBCBeginQuery = 303;

        static final int CodeBCCanInvokeMethod = 304;

        static final int CodeBCCanSetActiveRow = 305;

        static final int CodeBCCopyRec = 211;

        static final int CodeBCCreateBookmark = 306;

        static final int CodeBCDelRec = 207;

        static final int CodeBCInvertSelection = 323;

        static final int CodeBCEnableAutoInsert = 307;

        static final int CodeBCEnableNotify = 308;

        static final int CodeBCEvalFieldExpr = 309;

        static final int CodeBCExecute = 201;

        static final int CodeBCFind = 310;

        static final int CodeBCGetActiveFieldArray = 311;

        static final int CodeBCGetCurrentRec = 200;

        static final int CodeBCGetFirstRec = 202;

        static final int CodeBCGetFormattedValue = 312;

        static final int CodeBCGetLastRec = 203;

        static final int CodeBCGetMultFields = 352;

        static final int CodeBCGetNamedSearch = 315;

        static final int CodeBCGetNextRec = 204;

        static final int CodeBCGetNumActiveFields = 316;

        static final int CodeBCGetPrevRec = 205;

        static final int CodeBCGetQuickPickInfo = 317;

        static final int CodeBCGetRecPositionById = 212;

        static final int CodeBCGetRecPositionByRowNum = 213;

        static final int CodeBCGetSearchSpec = 318;

        static final int CodeBCGetSortSpec = 319;

        static final int CodeBCGetViewMode = 320;

        static final int CodeBCGotoBookmark = 321;

        static final int CodeBCInitMVGPosition = 322;

        static final int CodeBCInvokeMethod = 324;

        static final int CodeBCMergeRecords = 325;

        static final int CodeBCNewRec = 206;

        static final int CodeBCNextSet = 326;

        static final int CodeBCNotifyNewData = 327;

        static final int CodeBCNotifyNewRecData = 328;

        static final int CodeBCPick = 329;

        static final int CodeBCPreviousSet = 330;

        static final int CodeBCRegNotifyObj = 331;

        static final int CodeBCRelBusComp = 332;

        static final int CodeBCResetRowStatus = 333;

        static final int CodeBCSelectAll = 334;

        static final int CodeBCSelectRow = 335;

        static final int CodeBCSetActiveRow = 336;

        static final int CodeBCSetAppletViewMode = 337;

        static final int CodeBCSetDDownByIdViewMode = 338;

        static final int CodeBCSetExecuted = 339;

        static final int CodeBCSetField = 209;

        static final int CodeBCSetFormattedValue = 354;

        static final int CodeBCSetMultFields = 353;

        static final int CodeBCSetNamedSearch = 341;

        static final int CodeBCSetSearchSpec = 342;

        static final int CodeBCSetSortSpec = 343;

        static final int CodeBCSetViewMode = 344;

        static final int CodeBCSetWSSize = 345;

        static final int CodeBCUnRegNotifyObj = 349;

        static final int CodeBCUndoDel = 346;

        static final int CodeBCUndoQuery = 347;

        static final int CodeBCUndoRec = 348;

        static final int CodeBCUpdRec = 208;

        static final int CodeBCWriteRec = 210;

        static final int CodeBCVerifyCanDel = 350;

        static final int CodeBCActMultFields = 351;

        static final int CodeBCActivateField = 300;

    }
}
