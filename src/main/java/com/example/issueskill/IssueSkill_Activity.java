package com.example.issueskill;

import android.app.Activity;

public class IssueSkill_Activity extends Activity {
}
