package com.obmetia.iov.driver;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obmetia.iov.driver.activity.MainActivity;
import com.obmetia.iov.zyc.R;

import org.junit.Test;

public class HomeJobsTest extends AppTestBase {

    @Test
    public void loginOpensHome() {
        MainActivity main = login(PHONE, PASSWORD);
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }
}
