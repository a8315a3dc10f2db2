/*
 * Names the strings of the promotion, gift and task screens, grouped by use; the private
 * constructor prevents instances.
 */
package com.galdevik.tvmarket;

/**
 * String resources of the promotion, gift and integral screens that the code reads by name; each
 * points at the string in the resource table.
 */
public final class Strings {
    /**
     * Login prompt texts: the cancel and login buttons, the prompt and the not-logged-in notice.
     */
    public static final int cancel = R.string.promoscreens_cancel;
    public static final int login = R.string.promoscreens_login;
    public static final int loginPrompt = R.string.promoscreens_login_prompt;
    public static final int notLoggedIn = R.string.promoscreens_not_logged_in;
    /**
     * Network messages; networkUnavailable points at a resource without the promoscreens prefix,
     * unlike its neighbours.
     */
    public static final int networkUnavailable = R.string.network_unavailable;
    public static final int network_error_msg = R.string.promoscreens_network_error;
    /**
     * Gift results: received, failed and code copied, plus the message texts for received, error,
     * gone, retry and failed. msg_code_error_24 points at the gift-gone message.
     */
    public static final int giftReceived = R.string.promoscreens_gift_received;
    public static final int giftReceiveFailed = R.string.promoscreens_gift_receive_failed;
    public static final int gift_code_copied = R.string.promoscreens_gift_code_copied;
    public static final int msg_gift_received = R.string.promoscreens_msg_gift_received;
    public static final int msg_gift_error = R.string.promoscreens_msg_gift_error;
    public static final int msg_code_error_24 = R.string.promoscreens_msg_gift_gone;
    public static final int msg_retry = R.string.promoscreens_msg_retry;
    public static final int msg_gift_failed = R.string.promoscreens_msg_gift_failed;
    /**
     * Names shown for pinned and hidden goods.
     */
    public static final int pinned_goods_name = R.string.promoscreens_pinned_goods_name;
    public static final int hidden_goods_name = R.string.promoscreens_hidden_goods_name;
    /**
     * Task hints for finished, not finished, unavailable and no network, then the unit suffix of
     * check-in values.
     */
    public static final int taskFinishedHint = R.string.task_finished_hint;
    public static final int taskNotFinishedHint = R.string.task_not_finished_hint;
    public static final int taskUnavailableHint = R.string.task_unavailable_hint;
    public static final int networkUnavailableHint = R.string.task_network_unavailable;
    public static final int checkin_value_suffix = R.string.task_unit_suffix;
    /**
     * Task buttons: finished, check in and the action button.
     */
    public static final int taskFinishedButton = R.string.task_finished_button;
    public static final int checkInButton = R.string.task_checkin_button;
    public static final int taskActionButton = R.string.task_action_button;

    private Strings() {
    }
}
