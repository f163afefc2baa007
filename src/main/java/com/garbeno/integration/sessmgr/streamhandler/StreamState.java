/*
 * Names the stages a chunked stream passes through, from no state to end, plus an invalid marker,
 * and parses them from numeric text.
 */
package com.garbeno.integration.sessmgr.streamhandler;

enum StreamState {
	STRM_NO_STATE,

	STRM_START,

	STRM_INPROG,

	STRM_END,

	INVALID_STATE;

	/**
	 * Only exact "0" to "3" map to stages, in declaration order; null or other text, such as " 1"
	 * or "4", yields INVALID_STATE.
	 */
	public static StreamState getValue(String nState) {

		if (nState == null) {
			return StreamState.INVALID_STATE;
		} else if (nState.equals("0")) {
			return StreamState.STRM_NO_STATE;
		} else if (nState.equals("1")) {
			return StreamState.STRM_START;
		} else if (nState.equals("2")) {
			return StreamState.STRM_INPROG;
		} else if (nState.equals("3")) {
			return StreamState.STRM_END;
		} else {
			return StreamState.INVALID_STATE;
		}
	}
}
