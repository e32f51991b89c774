package com.telrelix.accompany.activity;

/**
 * 提现详情 of a MemberList row: the same page as WithDrawDetailActivity, with the same "id" extra.
 */
public class ShowDetailsActivity extends WithDrawDetailActivity {
}
