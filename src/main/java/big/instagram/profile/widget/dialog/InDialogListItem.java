package big.instagram.profile.widget.dialog;

/**
 * One entry of a list shown in a dialog: its text, its id, and the id currently selected.
 */
public class InDialogListItem {
    public String displayStr;
    public int id;
    public int selectId;

    public void setDisplayStr(String displayStr) {
        this.displayStr = displayStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
}
