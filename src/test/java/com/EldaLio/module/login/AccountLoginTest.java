package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccountLoginTest extends LoginJobTest {

    @Test
    public void accountAndPasswordLogIn() {
        login("player01", "secret123");

        assertLoggedIn("player01", "10000001");
        assertEquals("player01 , 欢迎回来 ", toast());
    }
}
