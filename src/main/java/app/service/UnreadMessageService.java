/*
 * Holds the message, transaction and RalraLia repositories that the load callbacks read through
 * their service or owner field, and forwards unread-flag updates to the message repository.
 */
package app.service;

import jp.co.zalravan.portal.data.repository.message.MessageRepository;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;

import api.ApiService;

public final class UnreadMessageService implements DataCallback {
    public MessageRepository messageRepository;
    public ApiService transactionRepository;
    public RalraLiaRepository ralraLiaRepository;
    /**
     * Starts as null; the constructor does not assign it.
     */
    public static UnreadMessageService instance = null;

    public UnreadMessageService(MessageRepository messageRepository, RalraLiaRepository ralraLiaRepository, ApiService apiService) {
        this.ralraLiaRepository = ralraLiaRepository;
        this.messageRepository = messageRepository;
        this.transactionRepository = apiService;
    }

    public final void updateUnread() {
        // Delegates to the message repository.
        this.messageRepository.updateUnreadFlag();
    }
}
