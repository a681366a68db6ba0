// Stand-in for material-dialogs (com.afollestad.material-dialogs:core), whose release is built on the
// old support library: which of a MaterialDialog's buttons was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
