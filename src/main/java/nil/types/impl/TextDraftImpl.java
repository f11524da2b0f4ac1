/*
 * Keeps a text as an ordered LinkedList of sentence drafts and exposes it as a raw Collection
 * whose overridden collection methods delegate to that list. Per-sentence views are built by
 * walking the sentences in order, and token edits address a sentence index plus a position.
 * Rendering takes the line-break view of the tagged tokens through tokenList2String, which asks
 * TokenRecoverer for punctuation, spacing and capitalisation.
 */
package nil.types.impl;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.types.SentenceDraft;
import nil.types.TextDraft;

public class TextDraftImpl extends AbstractCollection implements TextDraft {

    protected String texto;
    /**
     * The order of this list defines the sentence indices used by every index-based method below.
     */
    protected List<SentenceDraft> sentences = new LinkedList();

    @Override
    public void setText(String text) {
        this.texto = text;
    }

    @Override
    public String getText() {
        return this.texto;
    }

    @Override
    public List<String> getTextOfSentences() {
        List<String> sentenceList = new LinkedList();

        for (SentenceDraft s : sentences) {
            sentenceList.add(s.getText());
        }

        return sentenceList;
    }

    @Override
    public List<List<String>> getListOfTokenLists() {

        // Only the outer list is new; each entry is whatever list the sentence returns, so edits
        // made through it reach that sentence.
        List<List<String>> tokenLists = new LinkedList();

        for (SentenceDraft s : sentences) {
            List<String> ts = s.getTokenList();
            tokenLists.add(ts);
        }

        return tokenLists;
    }

    @Override
    public List<List<TokenOptionSet>> getListOfTaggedSentences() {
        List<List<TokenOptionSet>> taggedSentences = new LinkedList<List<TokenOptionSet>>();

        for (SentenceDraft s : sentences) {
            List<TokenOptionSet> ts = s.getTaggedTokenList();
            taggedSentences.add(ts);
        }

        return taggedSentences;
    }

    @Override
    public TokenOptionSet returnTaggedToken(int sentence, int position) {
        return this.sentences.get(sentence).returnTaggedToken(position);
    }

    @Override
    public void replace(TokenOptionSet oldToken, TokenOptionSet newToken, int sentence, int position) {
        this.sentences.get(sentence).replace(oldToken, newToken, position);
    }

    @Override
    public List<List<TokenOptionSet>> getListOfTaggedSentencesWithLineBreaks() {
        List<List<TokenOptionSet>> taggedSentences = new LinkedList<List<TokenOptionSet>>();

        for (SentenceDraft s : sentences) {
            List<TokenOptionSet> ts = s.getTaggedTokenListWithLineBreaks();
            taggedSentences.add(ts);
        }

        return taggedSentences;
    }

    @Override
    public String returnToken(int sentence, int position) {
        // Rebuilds the outer list of token lists on every call before indexing; both indices must
        // be in range or get throws.
        return this.getListOfTokenLists().get(sentence).get(position);
    }

    @Override
    public boolean check(String token, int sentence, int position) {

        return token.equalsIgnoreCase(this.returnToken(sentence, position));
    }

    /**
     * Edits the sentence's raw token list in place and always reports success; the tagged list is
     * left alone, so the line-break view later drops an inserted token that has no tagged match.
     */
    @Override
    public boolean insertToken(String token, int sentence, int position) {

        //Insert token
        this.sentences.get(sentence).getTokenList().add(position, token);

        return true;
    }

    /**
     * Removes only when the token at that position matches ignoring case; remove receives an int,
     * so it removes by index rather than searching for an element.
     */
    @Override
    public boolean deleteToken(String token, int sentence, int position) {

        //Check token exists
        if (this.check(token, sentence, position)) {
            //If token exists, delete it
            this.sentences.get(sentence).getTokenList().remove(position);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean add(SentenceDraft newSentence) {
        return this.sentences.add(newSentence);
    }

    @Override
    public boolean addAll(Collection newSentences) {
        return this.sentences.addAll(newSentences);
    }

    @Override
    public void clear() {
        this.sentences.clear();
    }

    @Override
    public boolean contains(Object sentence) {
        return this.sentences.contains(sentence);
    }

    @Override
    public boolean containsAll(Collection theseSentences) {
        return this.sentences.containsAll(theseSentences);
    }

    @Override
    public boolean equals(Object sentence) {
        return this.sentences.equals(sentence);
    }

    @Override
    public boolean isEmpty() {
        return this.sentences.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return this.sentences.iterator();
    }

    @Override
    public boolean remove(Object sentence) {
        return this.sentences.remove(sentence);
    }

    @Override
    public boolean removeAll(Collection sentence) {
        return this.sentences.removeAll(sentence);
    }

    @Override
    public int size() {
        return this.sentences.size();
    }

    public static String tokenList2String(List<TokenOptionSet> tokens) {
        StringBuffer out = new StringBuffer();
        boolean started = false;

        boolean justChangedLine = false;


        // Example: [open-quote, hello, ",", world, close-quote] becomes "Hello, world" in quotes;
        // the opening quote gets no space and does not set started, hello is capitalised and sets
        // started, and the comma and closing quote attach with no space.
        for (int n = 0; n < tokens.size(); n++) {

            //Get next token
            TokenOptionSet token = tokens.get(n);

            boolean isSentenceInitialNotCapitalised = TokenRecoverer.isSentenceInitialNotCapitalised(token.getToken());
            // Spacing rule: no space goes before anything until the first ordinary word has set
            // started, straight after a newline, or before a token that attaches to the previous
            // one.
            boolean tagsOntoPrevious = TokenRecoverer.tagsOntoPreviousToken(token);
            String tokenToAdd = TokenRecoverer.recoverOriginalToken(token.getToken());


            //If this is not the first word
            if (started && !justChangedLine) {
                //Separate it from the previous one if needed,
                if (!tagsOntoPrevious) {
                    //By adding a space
                    out.append(" ");
                }
            }

            //Keep track on when started (to capitalise words)
            if (!started) {
                //Unless under certain conditions, capitalise this word
                if (!isSentenceInitialNotCapitalised) {
                    // Reached only for the first token that is not an opening mark or line break;
                    // those before it print as they are without setting started, so the capital
                    // passes to the first ordinary token.
                    tokenToAdd = TokenRecoverer.upperCaseFirstCharacter(tokenToAdd);
                    started = true;
                }
            }

            out.append(tokenToAdd);

            // A LINE-BREAK token recovers to a newline, which suppresses the space before the next
            // token.
            if (tokenToAdd.equalsIgnoreCase("\n")) {
                justChangedLine = true;
            } else {
                justChangedLine = false;
            }
        }

        return out.toString();
    }

    public static String tokenLists2String(List<List<TokenOptionSet>> tokens) {
        StringBuffer out = new StringBuffer();

        for (List<TokenOptionSet> sentence : tokens) {
            out.append(tokenList2String(sentence));
            // Every sentence, the last one included, is followed by one space.
            out.append(" ");
        }

        return out.toString();
    }

    @Override
    public String toText() {
        StringBuffer out = new StringBuffer();

        // Uses the line-break view so LINE-BREAK entries come out as newlines in the text.
        List<List<TokenOptionSet>> tokens = getListOfTaggedSentencesWithLineBreaks();

        out.append(tokenLists2String(tokens));

        return out.toString();
    }

    @Override
    public String toString() {
        String outputFormat = "";

        SentenceDraft nextSentence = null;
        Iterator i = sentences.iterator();

        while (i.hasNext()) {
            nextSentence = (SentenceDraft) i.next();
            outputFormat = outputFormat + nextSentence + "\n";
        }

        return outputFormat;
    }
}
