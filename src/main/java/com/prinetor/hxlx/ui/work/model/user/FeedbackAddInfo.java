package com.prinetor.hxlx.ui.work.model.user;

/**
 * A feedback entry, sent as JSON by UserViewModel.FeedbackAdd.
 */
public class FeedbackAddInfo {
}
