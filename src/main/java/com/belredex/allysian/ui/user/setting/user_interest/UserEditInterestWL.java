package com.belredex.allysian.ui.user.setting.user_interest;

/**
 * White-label colours of the edit-interests screen: the main (link) colour of its buttons and the
 * smart tag chip colours, unselected and selected.
 */
public class UserEditInterestWL {
    public String mainColor;
    public String pathSmart;
    public String pathSmartSelected;

    public UserEditInterestWL() {
    }
}
