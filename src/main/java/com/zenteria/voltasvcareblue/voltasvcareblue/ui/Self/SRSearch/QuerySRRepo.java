/*
 * Turns the shared QuerySRwithContactRes response into plain string lists for the SR search
 * screens: account names for every account, and SR numbers for the account at a given index. A
 * process-wide instance comes from getInstance. Both getters rebuild their list from the response
 * on each call, so they reflect whatever that response holds at call time.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact.QuerySRUPBGAccountRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact.QuerySRUPBGServiceRequestRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact.QuerySRwithContactRes;

import java.util.ArrayList;
import java.util.List;

public class QuerySRRepo {

    QuerySRwithContactRes res;
    public List<String> accountList;
    public List<String> srList;
    private static QuerySRRepo querySRRepo;

    public QuerySRRepo() {
        res = QuerySRwithContactRes.getInstance();
        accountList = new ArrayList<>();
        srList = new ArrayList<>();
    }

    public static QuerySRRepo getInstance() {
        if (null == querySRRepo)
            querySRRepo = new QuerySRRepo();
        return querySRRepo;
    }

    public List<String> getAccountList() {
        accountList = new ArrayList<>();
        if (res.getSiebelMessage().getUPBGAccountRestAPIBC() != null) {
            for (QuerySRUPBGAccountRestAPIBC account : res.getSiebelMessage().getUPBGAccountRestAPIBC()) {
                accountList.add(account.getAccountName());
            }
        }
        return accountList;
    }

    /**
     * accPos indexes the same account list that getAccountList walks, so position 2 there is the
     * third account here; an index outside that list makes get throw IndexOutOfBoundsException.
     */
    public List<String> getSrList(int accPos) {
        srList = new ArrayList<>();
        if (res.getSiebelMessage().getUPBGAccountRestAPIBC().get(accPos).getUPBGServiceRequestRestAPIBC() != null) {
            for (QuerySRUPBGServiceRequestRestAPIBC sr : res.getSiebelMessage().getUPBGAccountRestAPIBC().get(accPos).getUPBGServiceRequestRestAPIBC()) {
                srList.add(sr.getSRNumber());
            }
        }
        return srList;
    }
}
