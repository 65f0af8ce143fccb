package com.example.issueskill;

import android.app.Activity;

public class IssueNeeds_Activity extends Activity {
}
