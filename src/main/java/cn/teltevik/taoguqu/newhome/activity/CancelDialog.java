package cn.teltevik.taoguqu.newhome.activity;

/**
 * The pay-failed screens keep a field of this type for a "cancel payment" confirmation that was
 * never built; they cancel directly instead.
 */
class CancelDialog {
}
