/*
 * Checks how ContactModel.getPhones splits the phone field on dashes.
 */
package com.solvovik.app.Logic;

import com.solvovik.app.Logic.Models.ContactModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ContactModelTest {

    private static List<String> phones(String phone) {
        ContactModel contact = new ContactModel();
        contact.phone = phone;
        return contact.getPhones();
    }

    @Test
    public void phonesSplitOnDashesAfterTheFirstCharacter() {
        assertEquals(Arrays.asList("111", "222"), phones("111-222"));
        // A dash that starts the field is kept, and a trailing dash adds no empty entry.
        assertEquals(Arrays.asList("-123"), phones("-123"));
        assertEquals(Arrays.asList("111"), phones("111-"));
    }
}
