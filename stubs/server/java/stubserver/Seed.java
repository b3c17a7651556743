// Stand-in for the app's back end: the seed data (books, their CSV word lists, unit sentences)
// read from stubs/server/data when the server starts.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Seed {

    /** One book as books.json gives it; the word counts and max indexes come from its CSV. */
    static final class Book {
        long id;
        String name;
        String csv;
        int list_mode;
        int free;
        String price;
        String android_price;
        int seq;
        int booktypeid;
        String booktypename;
        String summary;
        int ctime;
        int mtime;
        transient byte[] csvBytes;
        transient List<Word> words = new ArrayList<>();

        int max(java.util.function.ToIntFunction<Word> index) {
            return words.stream().mapToInt(index).max().orElse(0);
        }

        /** The fields the app reads from a book (model.UserBook); fileurl names this server. */
        Map<String, Object> json(String serverUrl) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("list_mode", list_mode);
            m.put("total_words", words.size());
            m.put("seq", seq);
            m.put("summary", summary);
            m.put("fileurl", serverUrl + "/csv/" + csv);
            m.put("ctime", ctime);
            m.put("mtime", mtime);
            m.put("maxwindex", max(w -> w.wIndex));
            m.put("maxaindex", max(w -> w.aIndex));
            m.put("maxzindex", max(w -> w.zIndex));
            m.put("maxrindex", max(w -> w.rIndex));
            m.put("free", free);
            m.put("booktypeid", booktypeid);
            m.put("booktypename", booktypename);
            m.put("price", price);
            m.put("android_price", android_price);
            return m;
        }

        Word word(long wordId) {
            for (Word w : words) {
                if (w.wordId == wordId) {
                    return w;
                }
            }
            return null;
        }
    }

    /** A CSV line: wordId?root?enWord?symbol?wdClass?chWord?aIndex?zIndex?rIndex?wIndex?sameId?prefix */
    static final class Word {
        long wordId;
        String root, enWord, symbol, wdClass, chWord, sameId, prefix;
        int aIndex, zIndex, rIndex, wIndex;

        static Word parse(String line) {
            String[] f = line.split("\\?");
            Word w = new Word();
            w.wordId = Long.parseLong(f[0]);
            w.root = at(f, 1).equals("\\N") ? "" : at(f, 1);
            w.enWord = at(f, 2);
            w.symbol = at(f, 3);
            w.wdClass = at(f, 4);
            w.chWord = at(f, 5);
            w.aIndex = num(at(f, 6));
            w.zIndex = num(at(f, 7));
            w.rIndex = num(at(f, 8));
            w.wIndex = num(at(f, 9));
            w.sameId = at(f, 10);
            w.prefix = at(f, 11);
            return w;
        }

        private static String at(String[] f, int i) {
            return i < f.length ? f[i] : "";
        }

        private static int num(String s) {
            return s.isEmpty() ? 0 : Integer.parseInt(s);
        }
    }

    static final class Category {
        String name;
        List<Long> books;
    }

    private static final class BooksFile {
        Map<String, String> pay;
        List<Category> categories;
        List<Book> books;
    }

    final Map<String, String> pay;
    final List<Category> categories;
    final Map<Long, Book> books = new LinkedHashMap<>();
    /** Sentence units as sentences.json gives them: bookid, unitIndex, audio, music1.., sens. */
    final List<JsonObject> units = new ArrayList<>();
    /** Every object name the sentence data names: the object store serves exactly these. */
    final Set<String> objects = new LinkedHashSet<>();

    Seed(Path dir) throws IOException {
        Gson gson = new Gson();
        BooksFile file = gson.fromJson(Files.readString(dir.resolve("books.json")), BooksFile.class);
        pay = file.pay;
        categories = file.categories;
        for (Book b : file.books) {
            b.words = new ArrayList<>();
            b.csvBytes = Files.readAllBytes(dir.resolve(b.csv));
            for (String line : new String(b.csvBytes, StandardCharsets.UTF_8).split("\r?\n")) {
                if (!line.isEmpty()) {
                    b.words.add(Word.parse(line));
                }
            }
            books.put(b.id, b);
        }
        for (JsonElement e : gson.fromJson(Files.readString(dir.resolve("sentences.json")), JsonArray.class)) {
            JsonObject unit = e.getAsJsonObject();
            units.add(unit);
            collectObjects(unit, "audio", "music1", "music2", "music3", "music4", "music5");
            for (JsonElement s : unit.getAsJsonArray("sens")) {
                collectObjects(s.getAsJsonObject(), "sen_audio", "sen_music1", "sen_music2", "sen_music3",
                        "sen_music4", "sen_music5", "sen_picture");
            }
        }
    }

    private void collectObjects(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).getAsString().isEmpty()) {
                objects.add(o.get(k).getAsString());
            }
        }
    }

    Book bookByCsv(String name) {
        for (Book b : books.values()) {
            if (b.csv.equals(name)) {
                return b;
            }
        }
        return null;
    }

    /** A unit's sentences in the shape of BookSentenceResponse.BookSentence, or null. */
    JsonObject unit(Book book, int unitIndex) {
        for (JsonObject u : units) {
            if (u.get("bookid").getAsLong() == book.id && u.get("unitIndex").getAsInt() == unitIndex) {
                JsonObject copy = u.deepCopy();
                copy.addProperty("bookname", book.name);
                for (JsonElement s : copy.getAsJsonArray("sens")) {
                    s.getAsJsonObject().addProperty("bookid", book.id);
                    s.getAsJsonObject().addProperty("bookname", book.name);
                    s.getAsJsonObject().addProperty("unitIndex", unitIndex);
                }
                return copy;
            }
        }
        return null;
    }

    /** The sentences (English, then Chinese) that contain the word as a whole word. */
    List<String> samples(String word) {
        List<String> out = new ArrayList<>();
        String pattern = "(?i).*\\b" + java.util.regex.Pattern.quote(word) + "\\b.*";
        for (JsonObject u : units) {
            for (JsonElement s : u.getAsJsonArray("sens")) {
                String sentence = s.getAsJsonObject().get("sentence").getAsString();
                if (sentence.matches(pattern)) {
                    out.add(sentence + "\n" + s.getAsJsonObject().get("sen_chinese").getAsString());
                }
            }
        }
        return out;
    }
}
