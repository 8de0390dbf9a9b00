package com.ld.life.ui.statuschoice;

import com.ld.life.ui.statuschoice.newPerson.NewPChoiceStatusActivity;

/**
 * The stage choice screen under its older name: the same screen as NewPChoiceStatusActivity.
 * Callers pass "key0" ("0" on first start, "1" when changing the stage later).
 */
public class StatusChoiceActivity extends NewPChoiceStatusActivity {
}
