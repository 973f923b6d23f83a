/*
 * Builds one raw SQL query that lists every item of a single parent folder by joining folder items
 * with apps, shortcuts, contacts, bookmarks and subfolders, then unioning the five result sets
 * into uniform columns. The provider's combined-data URI calls buildCombinedQuery with the parent
 * id as the selection and an optional sort order. The sort order is checked term by term against a
 * pattern before it is appended.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.database.DatabaseUtils;
import android.net.Uri;

import java.util.HashMap;
import java.util.regex.Pattern;

/** Represents the combined data of a folder: its items joined with their apps, shortcuts, contacts, bookmarks and subfolders
 *
 */
public final class CombinedFolderDataContract {


    public static final Uri contentUri = Uri.parse("content://com.th.SiMiFolderPro.provider/combinedfolderdata");

    /**
     * Identity map of the combined result column names.
     */
    public static HashMap projectionMap;

    static {
        projectionMap = new HashMap();
        projectionMap.put("_id", "_id");
        projectionMap.put("sortid", "sortid");
        projectionMap.put("itemType", "itemType");
        projectionMap.put("itemname", "itemname");
        projectionMap.put("itemdata1", "itemdata1");
        projectionMap.put("itemdata2", "itemdata2");
        projectionMap.put("itemimage", "itemimage");

    }

    /**
     * Matches one ORDER BY term: an identifier that may contain dots, an optional COLLATE name, an
     * optional ASC or DESC, with whitespace allowed around it; e.g. "itemname COLLATE NOCASE DESC"
     * matches, but "sortid; x" does not.
     */
    private static final Pattern ORDER_TERM = Pattern.compile(
            "\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+COLLATE\\s+[A-Za-z_][A-Za-z0-9_]*)?(\\s+(ASC|DESC))?\\s*",
            Pattern.CASE_INSENSITIVE);

    //Cannot be instantiated
    private CombinedFolderDataContract() {
    }

    /**
     * Returns the sort order unchanged when every comma-separated term matches, returns null for
     * null, and throws otherwise.
     */
    private static String checkedSortOrder(String sortOrder) {
        if (sortOrder == null) {
            return null;
        }
        // Limit -1 keeps trailing empty pieces, so "sortid," yields an empty term that fails and
        // throws; an empty sortOrder also throws, since its single empty term does not match.
        for (String term : sortOrder.split(",", -1)) {
            if (!ORDER_TERM.matcher(term).matches()) {
                throw new IllegalArgumentException("Invalid sort order: " + sortOrder);
            }
        }
        return sortOrder;
    }

    public static String buildCombinedQuery(String selection, String sortOrder){
        String query;

        // The parent id becomes a quoted SQL literal, e.g. 12 becomes '12'; a null selection
        // becomes the bare word null, and idparent=null matches no rows, so the query then returns
        // nothing.
        String parentId = (selection == null) ? "null" : DatabaseUtils.sqlEscapeString(selection);
        // A null orderBy leaves the union unordered; "Order by null" would fail on a compound select.
        String orderBy = checkedSortOrder(sortOrder);

        // Each branch aliases its columns to the same names so the union lines up, and only the
        // app branch filters out hidden rows. UNION also removes duplicate rows, and the trailing
        // ORDER BY applies to the whole union.
        query = "SELECT  Folderitems._id _id,Folderitems.sortid,Folderitems.itemtype,folderitems.idApp itemid,apps.name itemname,apps.classname itemdata1,apps.packagename itemdata2,apps.image itemimage from folderitems,apps where folderitems.idapp=apps._id and apps.hidden=0 and folderitems.idparent="
                + parentId +

                " union " +

                "SELECT  Folderitems._id _id,Folderitems.sortid,Folderitems.itemtype,folderitems.idshortcut itemid,shortcuts.name itemname,shortcuts.intent itemdata1,shortcuts.name itemdata2,shortcuts.image itemimage from folderitems,shortcuts where folderitems.idshortcut=shortcuts._id and folderitems.idparent="
                + parentId +

                " union " +

                "SELECT  Folderitems._id _id,Folderitems.sortid,Folderitems.itemtype,folderitems.idcontact itemid,contacts.name itemname,contacts.name itemdata1,contacts.name itemdata2,contacts.image itemimage from folderitems,contacts where folderitems.idcontact=contacts.idcontact and folderitems.idparent="
                + parentId +

                " union " +

                "SELECT Folderitems._id _id,Folderitems.sortid,Folderitems.itemtype,folderitems.idBookmark itemid,bookmarks.name itemname,bookmarks.url itemdata1,bookmarks.url itemdata2,bookmarks.image itemimage from folderitems,bookmarks where folderitems.idbookmark=bookmarks.idbookmark and folderitems.idparent="
                + parentId +

                " union " +

                "SELECT Folderitems._id _id,Folderitems.sortid,Folderitems.itemtype,folderitems.idFolder itemid, folders.name itemname,folders.name itemdata1,folders.name itemdata2,folders.blobimage itemimage from folderitems,folders where folderitems.idfolder=folders._id and folderitems.idparent="
                + parentId + (orderBy == null ? "" : " Order by " + orderBy);

        return query;

    }

}
